package settings

/** The settings service (the analytics tracker), whose companion logs an event, under the name the subscription screen's manage action imports. */
typealias Settings = app.analytics.PlayerAnalyticsTracker
