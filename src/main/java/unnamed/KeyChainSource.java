/*
 * Supplies raw key and IV bytes; either getter may throw KeyChainException.
 */
package unnamed;

import com.facebook.crypto.exception.KeyChainException;

public abstract interface KeyChainSource
{
  public abstract byte[] getKey()
    throws KeyChainException;
  
  public abstract byte[] getIv()
    throws KeyChainException;
}
