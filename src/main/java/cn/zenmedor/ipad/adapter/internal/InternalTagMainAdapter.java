/*
 * Supplies TreeMainAdapter with each InternalTag's children and display name, and sends a tapped
 * child tag to the host fragment together with the position of its group.
 */
package cn.zenmedor.ipad.adapter.internal;

import cn.zenmedor.ipad.adapter.TreeMainAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.pojo.InternalTag;

import java.util.List;

/**
 * Internal-material category tree: a group per top tag, its child tags below; a tapped child becomes the host fragment's tag (the group position lets it collapse the group again).
 */
public class InternalTagMainAdapter extends TreeMainAdapter<InternalTag> {
    /**
     * Fragment that receives every child-tag tap for as long as this adapter lives.
     */
    private BaseFragment host;

    public InternalTagMainAdapter(BaseFragment host, List<InternalTag> groups) {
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
        // Passes true and the group position straight through; this adapter keeps no selection
        // state of its own.
        host.setInternalTag(child, true, groupPosition);
    }
}
