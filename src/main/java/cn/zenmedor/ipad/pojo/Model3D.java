/*
 * Public-field record of a 3D model with a title, keywords and a state. It holds both coverId and
 * a nested cover object that carries the image path and size.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class Model3D implements Serializable{
    public static class CoverBean implements Serializable{
        public int id;
        public String fileRemotePath;
        public int imageWidth;
        public int imageHeight;
    }

    public int id;
    public int coverId;
    public int state;
    public String title;
    public String keywords;
    public Model3D.CoverBean cover;
}
