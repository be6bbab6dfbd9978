/*
 * Supplies TreeMainAdapter with each InternalTag's children and display name, and sends a tapped
 * child tag to the picture-picker activity.
 */
package cn.zenmedor.ipad.adapter.internal;

import cn.zenmedor.ipad.adapter.TreeMainAdapter;
import cn.zenmedor.ipad.activity.SelectOrgPictureActivity;
import cn.zenmedor.ipad.pojo.InternalTag;

import java.util.List;

/**
 * Internal-material category tree of the picture picker; a tapped child becomes the picker's tag and its own children show as tabs.
 */
public class InternalTagMainSelectAdapter extends TreeMainAdapter<InternalTag> {
    /**
     * Picker activity that receives every child-tag tap for as long as this adapter lives.
     */
    private SelectOrgPictureActivity host;

    public InternalTagMainSelectAdapter(SelectOrgPictureActivity host, List<InternalTag> groups) {
        super(groups);
        this.host = host;
    }

    @Override
    protected List<InternalTag> getChildren(InternalTag node) {
        // The tag's own child list is passed on unchanged, without copying or filtering.
        return node.getChildren();
    }

    @Override
    protected String getName(InternalTag node) {
        return node.getName();
    }

    @Override
    protected void onChildClick(InternalTag child, int groupPosition) {
        // The group position is ignored here, unlike in InternalTagMainAdapter; the picker gets
        // only the tag and true.
        host.setInternalTag(child, true);
    }
}
