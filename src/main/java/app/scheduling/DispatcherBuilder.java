package app.scheduling;

import app.event.EventDispatcher;

/**
 * Builds the event dispatcher that hands the monitor's published events back to it on a worker thread.
 */
public class DispatcherBuilder {
   private final SchedulerMonitor monitor;
   private String name;

   public DispatcherBuilder(SchedulerMonitor monitor) {
      this.monitor = monitor;
   }

   public DispatcherBuilder withName(String name) {
      this.name = name;
      return this;
   }

   public EventDispatcher build() {
      final SchedulerMonitor m = this.monitor;
      return new EventDispatcher(this.name, obj -> SchedulerMonitor.forward(m, obj));
   }
}
