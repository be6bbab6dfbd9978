/*
 * Checked exception that carries no message or fields of its own.
 */
package cn.zenmedor.ipad.okgo;

public class AuthorizationInvalidException extends Exception {
}
