/*
 * Empty class that declares no fields or methods of its own.
 */
package com.renneza.mine.body;

public class MineBody {
}
