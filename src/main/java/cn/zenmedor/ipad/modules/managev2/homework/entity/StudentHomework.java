/*
 * One student's submission to a homework, with its memo, attachments, comments and problem
 * records, that can travel through Java serialization. Gson's JsonObject does not implement
 * Serializable, so writeObject writes the two JsonObject lists as JSON text after the default
 * fields, and readObject parses them back in the same order.
 */
package cn.zenmedor.ipad.modules.managev2.homework.entity;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentHomework implements Serializable {


    /**
     * id : 5
     * state : 1
     * deliveryTime : 1580360159000
     * memo : 喜欢成为了室可以我司可视化
     * homeworkId : 2
     * studentId : 3
     * next : null
     * reviewList : null
     * thumb : 0
     * isExcellent : 0
     * attachment : null
     * attachments : null
     * shComments : [{"id":1,"stuHomeworkId":5,"comment":"语音评语","voiceUrl":"http://media.example/voice.mp3","attaId":0,"memberId":3,"state":0,"createTime":1580361539000,"duration":25,"attachment":null,"orgAttachments":null,"score":0,"member":{"id":3,"headPic":null}}]
     * shProblems : null
     * voiceAttachments : null
     * member : {"id":3,"headPic":null}
     * timeoutTime : 0
     */

    public int id;

    public long deliveryTime;
    public String memo;
    public int homeworkId;
    public int studentId;
    public List<HomeworkComment> reviewList;
    public int thumb;
    public int isExcellent;
    public Attachment attachment;
    public List<HomeworkAttachment> homeworkAttachments;
    public List<Attachment> attachments;
    public List<HomeworkComment> shComments;
    public List<JsonObject> shProblems;
    public List<JsonObject> voiceAttachments;
    public SimpleMember member;
    public int timeoutTime;

    private void writeObject(ObjectOutputStream out) throws IOException {
        List<JsonObject> problems = shProblems;
        List<JsonObject> voices = voiceAttachments;
        // Nulled only while defaultWriteObject runs so it skips them; the finally block puts them
        // back even if writing fails, so the live object is left unchanged.
        shProblems = null;
        voiceAttachments = null;
        try {
            out.defaultWriteObject();
        } finally {
            shProblems = problems;
            voiceAttachments = voices;
        }
        // Must stay in this order, problems then voices, to match the two readObject calls.
        out.writeObject(toText(problems));
        out.writeObject(toText(voices));
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        shProblems = fromText((List<String>) in.readObject());
        voiceAttachments = fromText((List<String>) in.readObject());
    }

    /**
     * A null list stays null and null elements stay null; e.g. [{"a":1}, null] becomes the strings
     * {"a":1} and null.
     */
    private static ArrayList<String> toText(List<JsonObject> list) {
        if (list == null) return null;
        ArrayList<String> text = new ArrayList<>();
        for (JsonObject o : list) text.add(o == null ? null : o.toString());
        return text;
    }

    private static List<JsonObject> fromText(List<String> text) {
        if (text == null) return null;
        List<JsonObject> list = new ArrayList<>();
        // Each non-null string must hold a JSON object; getAsJsonObject throws for any other JSON
        // value, and that exception ends deserialization.
        for (String s : text) list.add(s == null ? null : new JsonParser().parse(s).getAsJsonObject());
        return list;
    }




}
