/*
 * Plugs Syllabus into TreeMainAdapter. Children and names come straight from each Syllabus, and a
 * child tap is passed to the host fragment's setSyllabus.
 */
package cn.zenmedor.ipad.adapter.course;

import cn.zenmedor.ipad.adapter.TreeMainAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.pojo.Syllabus;

import java.util.List;

/**
 * Syllabus tree of the school's courses: a group per top syllabus, its children below; a tapped child becomes the host fragment's syllabus.
 */
public class CourseOrgTreeMainAdapter extends TreeMainAdapter<Syllabus> {
    private BaseFragment host;

    public CourseOrgTreeMainAdapter(BaseFragment host, List<Syllabus> groups) {
        super(groups);
        this.host = host;
    }

    @Override
    protected List<Syllabus> getChildren(Syllabus node) {
        return node.getChildren();
    }

    @Override
    protected String getName(Syllabus node) {
        return node.getName();
    }

    @Override
    protected void onChildClick(Syllabus child, int groupPosition) {
        // The host receives the tapped Syllabus object itself, and groupPosition is not used.
        host.setSyllabus(child);
    }
}
