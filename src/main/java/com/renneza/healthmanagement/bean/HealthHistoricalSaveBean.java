/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.renneza.healthmanagement.bean;

public class HealthHistoricalSaveBean {
}
