package cn.zenmedor.ipad.adapter.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.pojo.Syllabus;

import java.util.List;

/**
 * Syllabus tree of the school's courses: a group per top syllabus, its children below; a tapped child becomes the host fragment's syllabus.
 */
public class CourseOrgTreeMainAdapter extends BaseExpandableListAdapter {
    private BaseFragment host;
    private List<Syllabus> groups;

    public CourseOrgTreeMainAdapter(BaseFragment host, List<Syllabus> groups) {
        this.host = host;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Syllabus> children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public Syllabus getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Syllabus getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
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
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_expandable_tag0, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_expandable_name, null);
        }
        final Syllabus child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(child.getName());
        // Group taps are handled by the host's group click listener; a child tap chooses the child.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.setSyllabus(child);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
