/*
 * Outcome of validating an SMS code: the server's DTO, or invalid.
 */
package unnamed;

import com.lansator.apps.client.returndto.ValidateCodeDTO;

public interface ValidateCodeCallback {
  void onCodeValid(ValidateCodeDTO data);

  void onCodeInvalid();
}
