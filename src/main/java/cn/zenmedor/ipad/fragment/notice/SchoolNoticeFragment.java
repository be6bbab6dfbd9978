/*
 * Reuses ClassNoticeFragment unchanged, adding no fields or overrides.
 */
package cn.zenmedor.ipad.fragment.notice;

public class SchoolNoticeFragment extends ClassNoticeFragment
{


}
