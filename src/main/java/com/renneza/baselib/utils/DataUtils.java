/*
 * Copies a list by serializing it to an in-memory byte array and reading it back, so the elements
 * come back as new objects. The list and its elements must be Serializable. On any failure the
 * error is printed and an empty ArrayList is returned instead.
 */
package com.renneza.baselib.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * 深拷贝
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed copy and a copy of an empty list both return an empty list.
        return new ArrayList<>();//深拷贝失败返回空对象
    }
}
