/*
 * An empty class whose instances hold no fields or values at all.
 */
package com.renneza.baselib.bean;

public class UserInfoUpdate {
}
