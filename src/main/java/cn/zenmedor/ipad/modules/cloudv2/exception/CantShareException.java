/*
 * Checked exception with no message or cause; its type alone carries meaning.
 */
package cn.zenmedor.ipad.modules.cloudv2.exception;

public class CantShareException extends Exception {
    public CantShareException(){
        super();
    }
}
