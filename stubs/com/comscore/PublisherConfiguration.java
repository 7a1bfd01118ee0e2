package com.comscore;

/**
 * Stand-in for com.comscore.PublisherConfiguration of the comScore SDK (not served). Only the
 * members the app calls: the Builder with publisherId and build.
 */
public final class PublisherConfiguration {
    private final String publisherId;

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public static final class Builder {
        private String publisherId;

        public Builder publisherId(String id) {
            this.publisherId = id;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId);
        }
    }
}
