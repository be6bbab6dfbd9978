/*
 * Static helpers for exam marking: they read exam results, set grade bands, score or grade papers
 * and run discussion scoring. Each method only fills an HttpParams and passes it with an endpoint
 * constant to OkGoUtil.setParam, which sends it and calls the callback. Nothing is shared between
 * calls, and ids are sent exactly as the caller passes them.
 */
package cn.zenmedor.ipad.okgo;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.model.HttpParams;

public class ExamHelper {
    /**
     * 获取学生考试情况
     */
    public static void getExams(Member member, int subject_exam_id, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("orgId", member.getOrgId());
        params.put("subjectExamId", subject_exam_id);
        // Sending is left to OkGoUtil.setParam; this method only picks the endpoint and fills the
        // fields.
        OkGoUtil.setParam(HttpServerURI.FIDN_ORG_PAPER_TO_SCORING,params,callback);

    }

    /**
     * Sends a high score, a low score and a step for one subject exam, with the member id but no
     * org id.
     */
    public static void createExamGrades (Member member, int subject_exam_id,int highScore,int lowScore,int step,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("highScore", highScore);
        params.put("lowScore", lowScore);
        params.put("step", step);
        params.put("subjectExamId", subject_exam_id);
        OkGoUtil.setParam(HttpServerURI.SET_ORG_EXAM_GRADES,params,callback);
    }

    public static void getExamGradesPics(Member member, int subject_exam_id,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("orgId", member.getOrgId());
        params.put("subjectExamId", subject_exam_id);
        OkGoUtil.setParam(HttpServerURI.ORG_PAPAER_TO_GRADE,params,callback);
    }

    /**
     * Despite its name this writes the given state to the exam through SET_SUBJECT_EXAM_STATE
     * rather than reading it.
     */
    public static void getExamPaperState(int state,int exam_id,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("subjectExamId", exam_id);
        params.put("state", state);
        OkGoUtil.setParam(HttpServerURI.SET_SUBJECT_EXAM_STATE,params,callback);
    }

    public static void getGradeScores(int subject_exam_id,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("subjectExamId" ,subject_exam_id);
        OkGoUtil.setParam(HttpServerURI.ORG_EXAM_GRADE_LIST,params,callback);
    }

    public static void getPaperScore(Member member,int subject_exam_id,int paperId,int score,int isAll,StringHeaderCallback callback){
        HttpParams params = new HttpParams();
        params.put("paperId",paperId);
        params.put("memberId",member.getId());
        params.put("score",score);
        params.put("subjectExamId" ,subject_exam_id);
        // The isAll flag is sent under the key always.
        params.put("always",isAll);
        OkGoUtil.setParam(HttpServerURI.SCORING_ORG_PAPER,params,callback);
    }

    public static void getPaperGrade(Member member,int exam_id, int gradeId,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // The exam_id argument is sent as paperId.
        params.put("paperId",exam_id);
        params.put("memberId",member.getId());
        params.put("gradeId",gradeId);
        OkGoUtil.setParam(HttpServerURI.GRADE_ORG_PAPER,params,callback);
    }

    public static void getPaperDisscuss(Member member,int exam_id, int pageNum,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId",member.getId());
        params.put("pageNum",pageNum);
        // Discussion pages use the app-wide AppConst.PAGE_COUNT_NUM size instead of a fixed count.
        params.put("count", AppConst.PAGE_COUNT_NUM);
        params.put("subjectExamId",exam_id);
        OkGoUtil.setParam(HttpServerURI.DISCUSS_PAPERS,params,callback);
    }

    public static void setDiscuessPaperScore(Member member,int subject_exam_id, int paperId,int score,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("paperId",paperId);
        params.put("memberId",member.getId());
        params.put("score",score);
        params.put("subjectExamId",subject_exam_id);
        OkGoUtil.setParam(HttpServerURI.DISCUSS_PAPERS_SCORE,params,callback);
    }

    /**
     * Sends the same fields as setDiscuessPaperScore, but to the add-discussion endpoint.
     */
    public static void addDiscuessPaper(Member member,int subject_exam_id, int paperId,int score,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("paperId",paperId);
        params.put("memberId",member.getId());
        params.put("score",score);
        params.put("subjectExamId",subject_exam_id);
        OkGoUtil.setParam(HttpServerURI.ADD_DISCUSS_PAPERS,params,callback);
    }
}
