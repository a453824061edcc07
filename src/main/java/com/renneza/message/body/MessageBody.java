/*
 * Declares no fields or methods, so it carries no request data.
 */
package com.renneza.message.body;

public class MessageBody {

}
