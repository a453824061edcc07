/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.renneza.homepage.bean;

public class HealthAddBean {
}
