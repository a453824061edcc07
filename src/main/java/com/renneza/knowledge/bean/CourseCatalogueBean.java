package com.renneza.knowledge.bean;

/**
 * Row type of the catalogue's own list, which nothing fills; the rows shown are the course's
 * chapters. It declares no fields.
 */
public class CourseCatalogueBean {
}
