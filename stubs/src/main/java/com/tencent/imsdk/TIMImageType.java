// Stands in for the Tencent IM SDK: the sizes an image message carries.
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
