package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class EaseGroupChat implements Serializable {

    private static final long serialVersionUID = 1L;
}
