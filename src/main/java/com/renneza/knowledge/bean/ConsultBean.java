package com.renneza.knowledge.bean;

/**
 * Holds no fields, so a response parsed into this class gives callers no readable data.
 */
public class ConsultBean{
}
