/*
 * Carries volume samples for members of one conference: the serial number, the spacing of samples
 * and one SamplingInfo per member.
 */
package com.jm.toolkit.manager.conference.event;

import java.util.List;

/**
 * Volume samples of conference members, one every interval milliseconds.
 */
public class UpdateVolumeEvent {
    private String serialNumber;
    /**
     * Milliseconds between consecutive samples. For example, five samples at interval 200 are 200
     * ms apart, 800 ms from the first to the last.
     */
    private int interval;
    private List<SamplingInfo> participators;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public List<SamplingInfo> getParticipators() {
        return participators;
    }

    public void setParticipators(List<SamplingInfo> participators) {
        this.participators = participators;
    }

    /**
     * Samples for one member, tied to a Participator through the same participatorID field name.
     */
    public static class SamplingInfo {
        private String participatorID;
        /**
         * Boxed Integer values in list order, null until set.
         */
        private List<Integer> sampling;

        public String getParticipatorID() {
            return participatorID;
        }

        public void setParticipatorID(String participatorID) {
            this.participatorID = participatorID;
        }

        public List<Integer> getSampling() {
            return sampling;
        }

        public void setSampling(List<Integer> sampling) {
            this.sampling = sampling;
        }
    }
}
