/*
 * Maps a message bean's typeCode to the matching row subclass.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

public class CourseTrackFactory {

    /**
     * Returns null for a null bean, for typeCode 10 and for any code without a case, so callers
     * have to handle a null result. Example: typeCode 6 gives a CourseTrackPicture and 1102 gives
     * a CourseTrackResourceBundle.
     */
    public static CourseTrack create(CourseTrackMsgBean courseTrackMsgBean){
        if(courseTrackMsgBean == null){
            return  null;
        }
        CourseTrack courseTrack = null;
        switch (courseTrackMsgBean.typeCode){
            case 31:
                courseTrack = new CourseTrackNews(courseTrackMsgBean);
                break;
            case 3:
                courseTrack = new CourseTrackVideo(courseTrackMsgBean);
                break;
            case 4:
                courseTrack = new CourseTrackCourse(courseTrackMsgBean);
                break;
            case 5:
                courseTrack = new CourseTrackBook(courseTrackMsgBean);
                break;
            case 11:
                courseTrack = new CourseTrackHomework(courseTrackMsgBean);
                break;
            // Code 10 is matched but builds nothing, leaving the result null.
            case 10:
                break;
            case 9:
                courseTrack = new CourseTrackLive(courseTrackMsgBean);
                break;
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
            case 43:
            case 666:
                // Seven codes share the picture row.
                courseTrack = new CourseTrackPicture(courseTrackMsgBean);
                break;
            case 1000:
                courseTrack = new CourseTrackImageBody(courseTrackMsgBean);
                break;
            case 41:
                courseTrack = new CourseTrackCloudFile(courseTrackMsgBean);
                break;
            case 1100:
            case 1101:
            case 1102:
            case 1103:
            case 1104:
                // Codes 1100 through 1104 share the resource-bundle row.
                courseTrack = new CourseTrackResourceBundle(courseTrackMsgBean);
                break;
        }
        return courseTrack;
    }
}
