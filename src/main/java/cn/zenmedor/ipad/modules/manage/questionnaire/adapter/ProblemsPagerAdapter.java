/*
 * Supplies one page per questionnaire problem to a ViewPager, building the fragment that matches
 * each problem's type code and giving it the problem before it is shown. Because it extends
 * FragmentStatePagerAdapter, pages away from the current one can be destroyed and rebuilt through
 * getItem, so a page's answers last only through the Problem object it shares. setPrimaryItem
 * records the page on screen so a caller can reach that fragment through getCurrentFragment, for
 * example to run its checkAnswer.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Problem;
import cn.zenmedor.ipad.modules.manage.questionnaire.fragment.BaseProblemFragment;
import cn.zenmedor.ipad.modules.manage.questionnaire.fragment.MultipleProblemFragment;
import cn.zenmedor.ipad.modules.manage.questionnaire.fragment.MultipleTextProblemFragment;
import cn.zenmedor.ipad.modules.manage.questionnaire.fragment.NotSupportProblemFragment;
import cn.zenmedor.ipad.modules.manage.questionnaire.fragment.SingleProblemFragment;
import cn.zenmedor.ipad.modules.manage.questionnaire.fragment.TextProblemFragment;

import java.util.List;

public class ProblemsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, and each fragment gets the same Problem objects, so answers written into
     * a problem are still there when its page is rebuilt.
     */
    private List<Problem> problems;
    private Fragment currentFragment;

    public ProblemsPagerAdapter(List<Problem> problems, FragmentManager fm) {
        super(fm);
        this.problems = problems;
    }

    @Override
    public Fragment getItem(int position) {
        Problem problem = problems.get(position);
        BaseProblemFragment fragment;
        // Types 1 and 3 share the single-choice page. Any code outside 1 to 5 falls through to the
        // unsupported page; type 7, for example, gets NotSupportProblemFragment.
        switch (problem.type) {
            case 1:     //单选
            case 3:     //下拉选择
                fragment = new SingleProblemFragment();
                fragment.setProblem(problem);
                return fragment;
            case 2:     //多选
                fragment = new MultipleProblemFragment();
                fragment.setProblem(problem);
                return fragment;
            case 4:     //单行文本
                fragment = new TextProblemFragment();
                fragment.setProblem(problem);
                return fragment;
            case 5:     //多行文本
                fragment = new MultipleTextProblemFragment();
                fragment.setProblem(problem);
                return fragment;
        }

        fragment = new NotSupportProblemFragment();
        fragment.setProblem(problem);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return null==problems ? 0 : problems.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment)
            currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
