/*
 * Serializable entry pairing a long openTime with a list of color strings and a single typeColor
 * string.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;
import java.util.List;

public class MonthColorsEntity implements Serializable {

    private static final long serialVersionUID = 1520406608625793350L;

    public long openTime;

    public List<String> curriculumColorsList;

    public String typeColor;
}
