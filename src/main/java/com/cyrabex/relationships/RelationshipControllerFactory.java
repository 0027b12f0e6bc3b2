/*
 * Dagger factory for RelationshipController: it keeps three providers and, on each get(), builds a
 * new controller from fresh values of the event factory, request sender and repository facade.
 */
package com.cyrabex.relationships;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;

public final class RelationshipControllerFactory implements Factory<RelationshipController> {

  private final Provider<AccountManager> eventFactory;

  private final Provider<RequestSender> requestSender;

  private final Provider<UserRepositoryFacade> apiClient;

  public RelationshipControllerFactory(
      Provider<AccountManager> eventFactory,
      Provider<RequestSender> requestSender,
      Provider<UserRepositoryFacade> apiClient) {
    // Assertions run only when enabled, so a null provider is otherwise stored and fails on get().
    assert eventFactory != null;
    this.eventFactory = eventFactory;
    assert requestSender != null;
    this.requestSender = requestSender;
    assert apiClient != null;
    this.apiClient = apiClient;
  }

  @Override
  public RelationshipController get() {
    return new RelationshipController(
        eventFactory.get(), requestSender.get(), apiClient.get());
  }

  /**
   * Static shortcut for the constructor, typed as the Factory interface.
   */
  public static Factory<RelationshipController> create(
      Provider<AccountManager> eventFactory,
      Provider<RequestSender> requestSender,
      Provider<UserRepositoryFacade> apiClient) {
    return new RelationshipControllerFactory(eventFactory, requestSender, apiClient);
  }
}
