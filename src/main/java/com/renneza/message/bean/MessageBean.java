/*
 * Holds the unread summary delivered to MessageContract.View.getMsgData. It keeps separate counts
 * for reminder and system messages, each paired with one message object. The reminder message
 * carries its snapshot as a nested object, while the system message keeps its snapshot as a plain
 * string. All members are plain getters and setters with no checks, so any unset field keeps its
 * Java default of 0, false or null.
 */
package com.renneza.message.bean;

public class MessageBean {

    /**
     * Unread reminder count; it is stored apart from the message object and is not derived from
     * it.
     */
    private int unReadCountRemind;
    /**
     * One reminder message stored beside the count; it stays null unless set.
     */
    private UnReadCountRemindMsgBean unReadCountRemindMsg;
    /**
     * Unread system message count; like the reminder count, it is independent of its paired
     * object.
     */
    private int unReadCountSystem;
    private UnReadCountSystemMsgBean unReadCountSystemMsg;

    public int getUnReadCountRemind() {
        return unReadCountRemind;
    }

    public void setUnReadCountRemind(int unReadCountRemind) {
        this.unReadCountRemind = unReadCountRemind;
    }

    public UnReadCountRemindMsgBean getUnReadCountRemindMsg() {
        return unReadCountRemindMsg;
    }

    public void setUnReadCountRemindMsg(UnReadCountRemindMsgBean unReadCountRemindMsg) {
        this.unReadCountRemindMsg = unReadCountRemindMsg;
    }

    public int getUnReadCountSystem() {
        return unReadCountSystem;
    }

    public void setUnReadCountSystem(int unReadCountSystem) {
        this.unReadCountSystem = unReadCountSystem;
    }

    public UnReadCountSystemMsgBean getUnReadCountSystemMsg() {
        return unReadCountSystemMsg;
    }

    public void setUnReadCountSystemMsg(UnReadCountSystemMsgBean unReadCountSystemMsg) {
        this.unReadCountSystemMsg = unReadCountSystemMsg;
    }

    /**
     * One reminder message with read flag, id, push time, text and a structured snapshot.
     */
    public static class UnReadCountRemindMsgBean {

        private boolean isRead;
        private int noticeId;
        private String pushTime;
        /**
         * Unlike the string snapshot in UnReadCountSystemMsgBean, this snapshot is a nested
         * object.
         */
        private SnapshotJSONBean snapshotJSON;
        private String text;

        /**
         * The accessor pair for field isRead is isIsRead and setIsRead, so callers must use those
         * exact names.
         */
        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public int getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(int noticeId) {
            this.noticeId = noticeId;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public SnapshotJSONBean getSnapshotJSON() {
            return snapshotJSON;
        }

        public void setSnapshotJSON(SnapshotJSONBean snapshotJSON) {
            this.snapshotJSON = snapshotJSON;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Visit details of a reminder: address, time, disease, an id and an on/off flag. It has no
         * medicine list, unlike the snapshot that ReminderMessageAdapter reads from
         * ReminderMessageBean.
         */
        public static class SnapshotJSONBean {

            private String diagAddr;
            /**
             * Kept as an unparsed string, and nothing in this class formats or validates it.
             */
            private String diagTime;
            private String diagYesterday;
            private String disease;
            private int id;
            private boolean onOff;

            public String getDiagAddr() {
                return diagAddr;
            }

            public void setDiagAddr(String diagAddr) {
                this.diagAddr = diagAddr;
            }

            public String getDiagTime() {
                return diagTime;
            }

            public void setDiagTime(String diagTime) {
                this.diagTime = diagTime;
            }

            public String getDiagYesterday() {
                return diagYesterday;
            }

            public void setDiagYesterday(String diagYesterday) {
                this.diagYesterday = diagYesterday;
            }

            public String getDisease() {
                return disease;
            }

            public void setDisease(String disease) {
                this.disease = disease;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isOnOff() {
                return onOff;
            }

            public void setOnOff(boolean onOff) {
                this.onOff = onOff;
            }
        }
    }


    /**
     * System message counterpart of UnReadCountRemindMsgBean, with the same read, id, time and
     * text fields.
     */
    public static class UnReadCountSystemMsgBean {

        private boolean isRead;
        private int noticeId;
        private String pushTime;
        /**
         * The snapshot stays a raw string here, so any structure inside it must be parsed by
         * whoever reads it.
         */
        private String snapshot;
        private String text;

        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public int getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(int noticeId) {
            this.noticeId = noticeId;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public String getSnapshot() {
            return snapshot;
        }

        public void setSnapshot(String snapshot) {
            this.snapshot = snapshot;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
