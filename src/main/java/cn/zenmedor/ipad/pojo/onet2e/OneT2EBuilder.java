package cn.zenmedor.ipad.pojo.onet2e;

import java.io.Serializable;

public class OneT2EBuilder implements Serializable {

    private static final long serialVersionUID = 1L;
}
