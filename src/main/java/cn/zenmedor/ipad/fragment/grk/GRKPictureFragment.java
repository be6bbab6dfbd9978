/*
 * Uses GRKWorkFragment's behaviour unchanged under another class name.
 */
package cn.zenmedor.ipad.fragment.grk;

public class GRKPictureFragment extends GRKWorkFragment {

}
