// Stand-in for the Umeng push SDK's message (see com.umeng.message.PushAgent): its title and text
// (what its notification shows) and the key-value pairs the sender added.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<>();
}
