/*
 * Converts between the nine letter grades and fixed numeric scores. getGrade's thresholds equal
 * getScore's values, so turning a grade into a score and back returns the same grade.
 */
package cn.zenmedor.ipad.modules.managev2.homework.widget;

public class ScoreConvert {

    public static String[] grades = new String[]{
            "A+",
            "A-",
            "B+",
            "B-",
            "C+",
            "C-",
            "D+",
            "D-",
            "E",
    };

    public static int getScore(String grade) {
        // The match ignores case, so "b+" gives 87. Any unrecognised text falls through to 58, the
        // same as "E". A null grade throws NullPointerException.
        switch (grade.toUpperCase()) {
            case "A+":
                return 97;
            case "A-":
                return 92;
            case "B+":
                return 87;
            case "B-":
                return 82;
            case "C+":
                return 77;
            case "C-":
                return 72;
            case "D+":
                return 67;
            case "D-":
                return 62;
            case "E":
            default:
                return 58;
        }
    }

    public static String getGrade(int score) {
        // Each band runs up to the next threshold, e.g. 90 fails the 92 check but passes 87,
        // giving "B+"; anything below 62 is "E".
        if (score >= 97) {
            return "A+";
        } else if (score >= 92) {
            return "A-";
        } else if (score >= 87) {
            return "B+";
        } else if (score >= 82) {
            return "B-";
        } else if (score >= 77) {
            return "C+";
        } else if (score >= 72) {
            return "C-";
        } else if (score >= 67) {
            return "D+";
        } else if (score >= 62) {
            return "D-";
        } else {
            return "E";
        }
    }
}
