// Stand-in for play-services-gcm's OneoffTask (com.google.android.gms.gcm), not served by any
// registry. A task to run once within an execution window. With no scheduler here (see
// GcmNetworkManager), its conditions are accepted and not acted on.
package com.google.android.gms.gcm;

public class OneoffTask extends Task {

    private OneoffTask(Builder builder) {
        super(builder.tag, builder.serviceName);
    }

    public static class Builder {
        private String tag;
        private String serviceName;

        public Builder setRequiredNetwork(int requiredNetwork) {
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.serviceName = service.getName();
            return this;
        }

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
