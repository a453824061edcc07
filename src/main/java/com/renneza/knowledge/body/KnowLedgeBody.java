package com.renneza.knowledge.body;

/**
 * Holds no fields or methods; `KnowledgeContract` takes it as the argument to `getData`.
 */
public class KnowLedgeBody {
}
