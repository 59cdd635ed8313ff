/*
 * Three named processing stages: normal, near and injection.
 */
package unnamed;

public enum ProcessingStage {
    eFL_ProcessingStage_Normal,
    eFL_ProcessingStage_Near,
    eFL_ProcessingStage_Injection
}
