/*
 * Declares an empty class with no members, state or behaviour.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

public class CurriculumHistoryAdapter {
}
