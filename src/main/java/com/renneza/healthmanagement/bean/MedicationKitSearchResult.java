package com.renneza.healthmanagement.bean;

/**
 * description:医药包搜索结果
 */
public class MedicationKitSearchResult {
}
