/*
 * Checks ScoreConvert's two lookups against each other: each entry of its grades array goes to a
 * score and back unchanged, and fixed cases pin the results for the lower-case "a-", the score 90,
 * zero and the input "X".
 */
package cn.zenmedor.ipad.modules.managev2.homework.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The grade a teacher picks in the score dialog is stored as a score and shown again as a grade
 * (homework correction): every grade must come back unchanged, and scores between two grades
 * round down.
 */
public class ScoreConvertTest {

    @Test
    public void everyGradeRoundTripsAndScoresBetweenRoundDown() {
        // The loop catches any grade whose score falls inside another grade's range, but it passes
        // trivially on an empty grades array, so only the fixed asserts below pin actual values.
        for (String grade : ScoreConvert.grades) {
            assertEquals(grade, ScoreConvert.getGrade(ScoreConvert.getScore(grade)));
        }
        assertEquals(92, ScoreConvert.getScore("a-"));
        assertEquals("B+", ScoreConvert.getGrade(90));
        assertEquals("E", ScoreConvert.getGrade(0));
        assertEquals(58, ScoreConvert.getScore("X"));
    }
}
