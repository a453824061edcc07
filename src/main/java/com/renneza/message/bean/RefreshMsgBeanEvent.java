/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.renneza.message.bean;

public class RefreshMsgBeanEvent {

}
