// Stand-in for the Umeng push SDK's message (see com.umeng.message.PushAgent): its title and the
// key-value pairs the sender added.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String title;
    public Map<String, String> extra = new HashMap<>();
}
