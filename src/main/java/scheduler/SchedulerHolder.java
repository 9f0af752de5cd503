package scheduler;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Holds the default Scheduler instances, each one created through the plugin hooks.
 */
public final class SchedulerHolder {
    /**
     * Static fields initialize in textual order, so SINGLE_SCHEDULER is built first.
     */
    static final Scheduler SINGLE_SCHEDULER = RxJavaPlugins.initSingleScheduler(new SingleSupplier());

  /**
   * Returns a Scheduler instance to be used as the global new thread Scheduler
   * instance.
   *
   * @return the Scheduler instance for use as newThread();
   */
  public static Scheduler getNewThreadScheduler() {
    // NEW_THREAD_SCHEDULER is declared below; this read is valid only because it runs after class
    // initialization completes.
    return RxJavaPlugins.onNewThreadScheduler(NEW_THREAD_SCHEDULER);
  }

  /** IO Scheduler. */
  static final Scheduler IO_SCHEDULER = RxJavaPlugins.initIoScheduler(new IoSupplier());

  /** Computation Scheduler. */
  static final Scheduler COMPUTATION_SCHEDULER = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());

  /**
   * Unlike the others, this instance is not passed through an init hook.
   */
  static final Scheduler TRAMPOLINE_SCHEDULER = TrampolineScheduler.instance();

  static final Scheduler NEW_THREAD_SCHEDULER = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());


  /**
   * Each supplier hands back a holder's DEFAULT, so the scheduler is created only when the hook
   * calls the supplier and the holder class loads.
   */
  static final class ComputationSupplier implements Callable<Scheduler> {
    @Override
    public Scheduler call() {
      return ComputationHolder.DEFAULT;
    }
  }

  static final class IoSupplier implements Callable<Scheduler> {
    @Override
    public Scheduler call() {
      return IoHolder.DEFAULT;
    }
  }

  static final class NewThreadSupplier implements Callable<Scheduler> {
    @Override
    public Scheduler call() {
      return NewThreadHolder.DEFAULT;
    }
  }

  static final class ComputationHolder {
    static final Scheduler DEFAULT = new ComputationScheduler();
  }

  static final class IoHolder {
    static final Scheduler DEFAULT = new IoScheduler();
  }

  static final class NewThreadHolder {
    static final Scheduler DEFAULT = new NewThreadScheduler();
  }

    /**
     * Same lazy-holder pattern as the other holders, serving SingleSupplier.
     */
    static final class SingleHolder {
        static final Scheduler DEFAULT = new SingleScheduler();
    }
  static final class SingleSupplier implements Callable<Scheduler> {
    @Override
    public Scheduler call() {
      return SingleHolder.DEFAULT;
    }
  }
}
