package com.renneza.knowledge.bean;

/**
 * Reply of the dictionary-keyed course titles (dict/getDictType). The screen ignores it, so it
 * declares no fields.
 */
public class CourseTitleBean {
}
