package app.settings

class PlanActionHandler(val fragment : CustomPlanFragment)
