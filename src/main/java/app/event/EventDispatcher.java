package app.event;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

/**
 * Hands posted events, one at a time and in order, to a handler on its own worker thread.
 */
public class EventDispatcher {
   private final BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();
   private final Consumer<Object> handler;
   private final Thread worker;
   private volatile boolean running = true;

   public EventDispatcher(String name, Consumer<Object> handler) {
      this.handler = handler;
      this.worker = new Thread(this::run);
      this.worker.setName(name);
      this.worker.setDaemon(true);
      this.worker.start();
   }

   public void post(Object event) {
      if (this.running) {
         this.queue.add(event);
      }
   }

   /** Stops the worker; events not yet handled are dropped. */
   public void stop() {
      this.running = false;
      this.worker.interrupt();
   }

   private void run() {
      while (this.running) {
         try {
            this.handler.accept(this.queue.take());
         } catch (InterruptedException e) {
            return;
         } catch (RuntimeException e) {
            e.printStackTrace();
         }
      }
   }
}
