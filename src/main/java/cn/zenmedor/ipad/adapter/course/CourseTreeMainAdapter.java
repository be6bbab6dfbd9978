/*
 * Binds Syllabus to TreeMainAdapter for an activity host. Each node's own children and name build
 * the tree, and a tapped child goes to the activity's setSyllabus.
 */
package cn.zenmedor.ipad.adapter.course;

import cn.zenmedor.ipad.adapter.TreeMainAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Syllabus;

import java.util.List;

/**
 * Syllabus tree of the course drawer: a group per top syllabus, its children below; a tapped child becomes the host screen's syllabus.
 */
public class CourseTreeMainAdapter extends TreeMainAdapter<Syllabus> {
    private BasicActivity host;

    public CourseTreeMainAdapter(BasicActivity host, List<Syllabus> groups) {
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
        // The activity gets the child Syllabus object itself, and the group it sits in is ignored.
        host.setSyllabus(child);
    }
}
