/*
 * Declares no fields or methods, so instances carry no data.
 */
package cn.jalvorix.app.a.data;

public class EmptyDTO {
}
