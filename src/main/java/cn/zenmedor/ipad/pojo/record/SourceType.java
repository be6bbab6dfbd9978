/*
 * Integer codes for where a recorded value came from; only constants live here.
 */
package cn.zenmedor.ipad.pojo.record;

//RecordValue的来源类型（1-系统内部调用,2-绘画工坊,3-作品收集,4-云上美院'）
public class SourceType {
    public static final int SYSTEM = 1;
    public static final int GRK = 2;
    public static final int COLLECT = 3;
    public static final int IM = 4;
}
