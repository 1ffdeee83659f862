// Host stand-in.
package kd.bos.form.events;

import kd.bos.entity.operate.result.OperationResult;

public record AfterDoOperationEventArgs(Object getSource, OperationResult getOperationResult) {
}
