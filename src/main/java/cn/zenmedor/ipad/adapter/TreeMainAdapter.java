/*
 * Feeds an ExpandableListView from a list of top nodes. It asks the subclass for each node's
 * children and name instead of storing a second level. Children are fetched again on every count
 * or lookup, so they follow the node's current list. Group rows use item_expandable_tag0 and child
 * rows item_expandable_name. Ids are positions, and hasStableIds reports false to match.
 */
package cn.zenmedor.ipad.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

import java.util.List;

/**
 * Two-level expandable tree (a group per top node, its children below) shared by the syllabus and tag trees;
 * subclasses say how a node names itself, where its children are and what a tapped child does.
 */
public abstract class TreeMainAdapter<T> extends BaseExpandableListAdapter {
    private List<T> groups;

    public TreeMainAdapter(List<T> groups) {
        this.groups = groups;
    }

    protected abstract List<T> getChildren(T node);

    protected abstract String getName(T node);

    protected abstract void onChildClick(T child, int groupPosition);

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A node whose child list is null counts as having no children, so its group expands to
        // nothing.
        List<T> children = getChildren(groups.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return getChildren(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are reused through convertView, and only the title text is set again on each
        // bind.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_expandable_tag0, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(getName(getGroup(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_expandable_name, null);
        }
        final T child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getName(child));
        // Group taps are handled by the host's group click listener; a child tap chooses the child.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClick(child, groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
