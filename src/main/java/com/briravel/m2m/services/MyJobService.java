/*
 * Job scheduler service for the job queue library: onCreate injects the JobManager through the app
 * component, and getJobManager hands that injected instance to the base class.
 */
package com.briravel.m2m.services;

import android.support.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.briravel.m2m.di.AppInjector;

import javax.inject.Inject;

public class MyJobService extends FrameworkJobSchedulerService {

	@Inject
    JobManager manager;

	@Override
	public void onCreate() {
		super.onCreate();
		AppInjector.component.inject(this);
	}

	@Override
	@NonNull
	protected JobManager getJobManager() {
		return manager;
	}
}
