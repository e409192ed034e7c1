package com.sylanix.aoplib.aspect.jstat;

public interface IDelegate {

  /**
   * Receives each binding as a name paired with its object.
   */
  void handleBind(String name, Object object);

}
