/*
 * Response holding a list of records, each a long time value with its trains, each train having a
 * course name, a train name and an int time. There are only getters, so the fields must be filled
 * from outside. Any getter returns null or 0 until its field is set.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import java.util.List;

public class RecordRes {

    private List<RecordBean> record;

    public List<RecordBean> getRecord() {
        return record;
    }

    public static class RecordBean {

        private long dateTime;
        private List<TrainsBean> trains;

        public long getDateTime() {
            return dateTime;
        }

        public List<TrainsBean> getTrains() {
            return trains;
        }

        public static class TrainsBean {

            private String courseName;
            private String trainName;
            private int trainTime;

            public String getCourseName() {
                return courseName;
            }

            public String getTrainName() {
                return trainName;
            }

            public int getTrainTime() {
                return trainTime;
            }
        }
    }
}
